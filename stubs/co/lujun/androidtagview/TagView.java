// A small replacement for co.lujun.androidtagview.TagView (AndroidTagView 1.1.4, not on Maven
// Central): one tag shown as a rounded text chip with an optional cross; click, long click and
// cross click go to an OnTagClickListener with the tag's position and text.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Built from two TextViews in a LinearLayout, unlike the library's TagView, a single View that
 * draws its own text, cross and ripple.
 */
public class TagView extends LinearLayout {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private final TextView textView;
    private final TextView crossView;
    private OnTagClickListener mOnTagClickListener;
    private boolean isMoved;
    private boolean isUp;
    private boolean isExecLongClick;
    private float mRippleRadius;

    public TagView(Context context, String text) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        setPadding(padding, dp(4), padding, dp(4));
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView);
        crossView = new TextView(context);
        crossView.setText(" \u00d7");
        crossView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        crossView.setVisibility(GONE);
        addView(crossView);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick((Integer) getTag(), getText());
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagLongClick((Integer) getTag(), getText());
                }
                return true;
            }
        });
        crossView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagCrossClick((Integer) getTag());
                }
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setEnableCross(boolean enableCross) {
        crossView.setVisibility(enableCross ? VISIBLE : GONE);
    }

    /**
     * The cross child; a tap on it is a cross click.
     */
    public View getCrossView() {
        return crossView;
    }

    public void setTagColors(int backgroundColor, int borderColor, int textColor) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(backgroundColor);
        background.setStroke(dp(1), borderColor);
        setBackgroundDrawable(background);
        textView.setTextColor(textColor);
        crossView.setTextColor(textColor);
    }

    public static boolean isAnimating(TagView tagView) {
        return tagView.isMoved;
    }

    public static boolean isDeleting(TagView tagView) {
        return tagView.isUp;
    }

    public static void setAnimating(TagView tagView, boolean value) {
        tagView.isExecLongClick = value;
    }

    public static OnTagClickListener getTagClickListener(TagView tagView) {
        return tagView.mOnTagClickListener;
    }

    public static void setAnimationProgress(TagView tagView, float value) {
        tagView.mRippleRadius = value;
    }
}
