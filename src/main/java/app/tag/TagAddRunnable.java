package app.tag;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

public class TagAddRunnable implements Runnable {
    public final TagView tagTextView;

    public TagAddRunnable(TagView tagTextView) {
        this.tagTextView = tagTextView;
    }

    @Override
    public void run() {
        // Fires only when the tag is idle and the parent state is 0.
        if (!TagView.isAnimating(tagTextView) && !TagView.isDeleting(tagTextView)) {
            TagContainerLayout parent = (TagContainerLayout) tagTextView.getParent();
            if (parent.getTagViewState() == 0) {
                // Set before the callback so a repeated run skips while animating.
                TagView.setAnimating(tagTextView, true);
                TagView.getTagClickListener(tagTextView).onTagClick((Integer) tagTextView.getTag(), tagTextView.getText());
            }
        }
    }
}
