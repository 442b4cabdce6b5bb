// A small replacement for co.lujun.androidtagview.TagContainerLayout (AndroidTagView 1.1.4, not on
// Maven Central): holds a list of tags and shows each as a clickable TagView, flowing into rows.
// The attribute tag_enable_cross (styleable AndroidTagView) shows a cross on each tag.
package co.lujun.androidtagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.microapps.scanner.R;

import java.util.ArrayList;
import java.util.List;

public class TagContainerLayout extends ViewGroup {

    private final List<String> mTags = new ArrayList<>();
    private TagView.OnTagClickListener mOnTagClickListener;
    private boolean mEnableCross;
    private int mTagBackgroundColor = 0xFF607D8B;
    private int mTagBorderColor = 0xFF455A64;
    private int mTagTextColor = 0xFF212121;
    private final int mSpacing;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gap between tags is fixed at 6dp here, unlike the library, whose horizontal and
        // vertical intervals come from its attributes.
        mSpacing = (int) (6 * getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AndroidTagView, defStyleAttr, 0);
        // Only tag_enable_cross is read, while the library's TagContainerLayout also reads its
        // other AndroidTagView attributes, such as colors, intervals and the tag theme.
        mEnableCross = a.getBoolean(R.styleable.AndroidTagView_tag_enable_cross, false);
        a.recycle();
    }

    public void addTag(String text) {
        mTags.add(text);
        rebuild();
    }

    public void removeTag(int position) {
        if (position >= 0 && position < mTags.size()) {
            mTags.remove(position);
            rebuild();
        }
    }

    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    public void setTagTextColor(int color) {
        mTagTextColor = color;
        rebuild();
    }

    public void setTagBackgroundColor(int color) {
        mTagBackgroundColor = color;
        rebuild();
    }

    public void setTagBorderColor(int color) {
        mTagBorderColor = color;
        rebuild();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setOnTagClickListener(listener);
        }
    }

    /**
     * The drag state of the container; tags are not draggable here, so always 0 (idle).
     */
    public int getTagViewState() {
        return 0;
    }

    public TagView getTagView(int position) {
        return (TagView) getChildAt(position);
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            TagView tagView = new TagView(getContext(), mTags.get(i));
            tagView.setTag(i);
            tagView.setEnableCross(mEnableCross);
            tagView.setTagColors(mTagBackgroundColor, mTagBorderColor, mTagTextColor);
            tagView.setOnTagClickListener(mOnTagClickListener);
            addView(tagView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(available, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                height += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                y += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
