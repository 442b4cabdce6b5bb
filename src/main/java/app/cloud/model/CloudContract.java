/*
 * Holds only an empty nested Presenter interface for cloud presenters.
 */
package app.cloud.model;

public class CloudContract {


    public interface Presenter {
    }


}
