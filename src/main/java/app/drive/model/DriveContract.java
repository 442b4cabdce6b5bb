/*
 * Holds only the empty Presenter interface that DrivePresenterBase implements.
 */
package app.drive.model;

public class DriveContract {


    public interface Presenter {
    }


}
