/*
 * Binds the chat conversations screen: a root frame holding a swipe-refresh list, an app bar with
 * a header bar, and an inner frame that includes the shared empty-state layout. The constructor
 * maps seven view slots, registers the included IncludeEmptyBinding as a child, and calls
 * invalidateAll, which marks this binding dirty, invalidates the child and requests a rebind.
 * Lifecycle owner, pending-binding checks and rebinding are all forwarded to the child, so the
 * include stays in step with this binding, which has no variables of its own.
 */
package io.calranex.base.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.R;

public class FragmentChatConversationsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Seven slots in total; the include_empty layout is placed inside the view in slot 1, and its
    // binding lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
      new String[] {"include_empty"},
      new int[] {2},
      new int[] {R.layout.include_empty});
  }

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // Slots 3 to 6 go to the views reached by id; slots 0 to 2 are the root, the include's
    // container and the include itself.
    sViewsWithIds.put(dating.R.id.swipe_refresh, 3);
    sViewsWithIds.put(R.id.rv_conversations, 4);
    sViewsWithIds.put(R.id.appbar_container, 5);
    sViewsWithIds.put(R.id.header_bar, 6);
  }

  @NonNull
  public final android.widget.FrameLayout appbarContainer;

  @Nullable
  public final IncludeEmptyBinding empty;

  @NonNull
  public final io.calranex.base.widgets.headerbar.HeaderBar headerBar;

  @NonNull
  public final RecyclerView rvConversations;

  @NonNull
  public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.widget.FrameLayout mboundView1;

  /**
   * Bit 0x1 means the empty include reported a change and 0x2 means a full invalidation; the
   * constructor replaces the starting -1 with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentChatConversationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the number of locally observed fields; the empty include is local field 0, which
    // onFieldChange routes below.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.appbarContainer = (android.widget.FrameLayout) bindings[5];
    this.empty = (IncludeEmptyBinding) bindings[2];
    // Registers the include as a child so its changes reach onFieldChange and its bindings run
    // together with this binding's.
    setContainedBinding(this.empty);
    this.headerBar = (io.calranex.base.widgets.headerbar.HeaderBar) bindings[6];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.rvConversations = (RecyclerView) bindings[4];
    this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidates the child too, so a full rebind of this screen also redraws the empty-state
    // include.
    empty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A rebind pending in the include counts as pending here, even when this binding's own flags
    // are clear.
    if (empty.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * There are no variables: any id is accepted, nothing is stored and true is returned.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // unused
      return true;
  }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner to the include so both react to the same lifecycle.
    this.empty.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmpty((IncludeEmptyBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 from the include marks this binding dirty with 0x1 and returns true; any other
   * field id returns false and changes nothing.
   */
  private boolean onChangeEmpty(IncludeEmptyBinding EmptyObj, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Clears the flags without binding any view of its own, then runs the include's pending
    // bindings so it is refreshed in the same pass.
    executeBindingsOn(empty);
  }
  @NonNull
  public static FragmentChatConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentChatConversationsBinding)DataBindingUtil.<FragmentChatConversationsBinding>inflate(inflater, R.layout.fragment_chat_conversations, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentChatConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatConversationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_chat_conversations, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentChatConversationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatConversationsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view without the "layout/fragment_chat_conversations_0" tag causes a RuntimeException,
    // including one whose tag was cleared by an earlier binding.
    if (!"layout/fragment_chat_conversations_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentChatConversationsBinding(bindingComponent, view);
  }
}
