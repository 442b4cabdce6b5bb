/*
 * Empty interface that DrivePresenterBase takes as its view.
 */
package app.drive.view;

public interface DriveBaseView {
}
