/*
 * Empty interface that CloudPresenter takes as its view.
 */
package app.cloud.view;

public interface CloudView {
}
