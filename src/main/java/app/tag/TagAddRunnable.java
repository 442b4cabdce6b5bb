package app.tag;

import co.lujun.androidtagview.TagContainerLayout;

public class TagAddRunnable implements Runnable {
    public final TagTextView tagTextView;

    public TagAddRunnable(TagTextView tagTextView) {
        this.tagTextView = tagTextView;
    }

    @Override
    public void run() {
        // Fires only when the tag is idle and the parent state is 0.
        if (!TagTextView.isAnimating(tagTextView) && !TagTextView.isDeleting(tagTextView)) {
            TagContainerLayout parent = (TagContainerLayout) tagTextView.getParent();
            if (parent.getTagViewState() == 0) {
                // Set before the callback so a repeated run skips while animating.
                TagTextView.setAnimating(tagTextView, true);
                TagTextView.getTagClickListener(tagTextView).onTagClick((Integer) tagTextView.getTag(), tagTextView.getText());
            }
        }
    }
}
