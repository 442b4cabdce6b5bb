/*
 * Declares an empty interface with no methods.
 */
package app.file.selection;

public interface FileSelectable{

}
