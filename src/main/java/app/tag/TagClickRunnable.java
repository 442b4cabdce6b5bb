/*
 * Deferred click for a TagView. When it runs, it delivers onTagClick with the tag's position and
 * text, but only if neither the tag nor its container is busy.
 */
package app.tag;

import android.support.v4.widget.ViewDragHelper;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

public class TagClickRunnable implements Runnable {
    public final TagView tagView;

    public TagClickRunnable(TagView tagView) {
        this.tagView = tagView;
    }

    @Override
    public void run() {
        // Fires only when the tag and its parent are both idle.
        if (!TagView.isAnimating(tagView) && !TagView.isDeleting(tagView)) {
            TagContainerLayout parent = (TagContainerLayout) tagView.getParent();
            // STATE_IDLE means no tag in the container is being dragged.
            if (parent.getTagViewState() == ViewDragHelper.STATE_IDLE) {
                // Set before the callback so a repeated run skips while animating.
                TagView.setAnimating(tagView, true);
                // The position is stored as the view's tag object and must be an Integer for this
                // cast to succeed.
                TagView.getTagClickListener(tagView).onTagClick((Integer) tagView.getTag(), tagView.getText());
            }
        }
    }
}
