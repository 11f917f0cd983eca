/*
 * PagerAdapter that inflates one data-bound item_user_photo page per Post and binds the post, its
 * index and the click listener. It keeps the list it receives rather than a copy, so getPosts
 * returns the list the fragment compares when it decides whether to rebuild. The listener is bound
 * only when a page is inflated, which is why the fragment calls setListener before setAdapter.
 */
package io.calranex.base.ui.user.userprofile;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.calranex.base.BR;
import io.calranex.base.R;
import io.calranex.base.dto.Post;

import java.util.List;

public class UserPhotoAdapter extends PagerAdapter {

    private Context context;

    private List<Post> posts;

    private ActionListener listener;

    public UserPhotoAdapter(@NonNull Context context, @NonNull List<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so a plain identity check is
        // enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and not attached, because the root is added to the container
        // explicitly below.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_user_photo, null, false);

        Post post = posts.get(position);

        viewDataBinding.setVariable(BR.post, post);
        viewDataBinding.setVariable(BR.position, position);
        viewDataBinding.setVariable(BR.listener, listener);

        View view = viewDataBinding.getRoot();
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view itself, so it is removed directly.
        container.removeView((View) object);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public interface ActionListener {

        void onPhotoClicked(int position);

    }

}
