package io.calranex.base.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * TextView that ellipsizes the end of its last visible line by itself. The framework's
 * ellipsize=end with maxLines leaves the text cut without "…" in some cases (for example when the
 * text holds line breaks), so here the shown text is cut to fit and the ellipsis added by hand.
 * Only ellipsize=end with a line limit is handled; other settings behave as a plain TextView.
 */
public class EllipsisBugAvoidTextView extends AppCompatTextView {

    /**
     * The text as last set from outside; what is shown may be a shortened copy.
     */
    private CharSequence fullText;
    private boolean settingEllipsizedText;

    public EllipsisBugAvoidTextView(Context context) {
        super(context);
    }

    public EllipsisBugAvoidTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsisBugAvoidTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!settingEllipsizedText) {
            fullText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLines = getMaxLines();
        // The width comes from the spec, not from the last measure, so a shortened text that
        // wraps narrower cannot shrink the next result.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (getMaxWidth() > 0) {
            availableWidth = Math.min(availableWidth, getMaxWidth());
        }
        availableWidth -= getCompoundPaddingLeft() + getCompoundPaddingRight();

        if (fullText != null && getEllipsize() == TextUtils.TruncateAt.END && maxLines > 0
                && maxLines != Integer.MAX_VALUE && availableWidth > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            CharSequence shownText = ellipsize(fullText, maxLines, availableWidth);
            if (!TextUtils.equals(shownText, getText())) {
                // The one-argument setText keeps the current buffer type and comes back through
                // setText(CharSequence, BufferType), where the flag keeps fullText unchanged.
                settingEllipsizedText = true;
                setText(shownText);
                settingEllipsizedText = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Lays the full text out at the given width. When it needs more than maxLines, the lines up to
     * the last visible one are kept and everything after joins the last line, which is cut to the
     * width with "…" at its end.
     */
    private CharSequence ellipsize(CharSequence text, int maxLines, int width) {
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= maxLines) {
            return text;
        }
        int lastLineStart = layout.getLineStart(maxLines - 1);
        // Line breaks in the remainder would start new lines, so they become spaces.
        CharSequence rest = text.subSequence(lastLineStart, text.length()).toString().replace('\n', ' ');
        CharSequence lastLine = TextUtils.ellipsize(rest, getPaint(), width, TextUtils.TruncateAt.END);
        return new SpannableStringBuilder(text.subSequence(0, lastLineStart)).append(lastLine);
    }
}
