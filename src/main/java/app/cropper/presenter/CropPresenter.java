/*
 * Mediates between a CropView and a CropImpl: it passes itself to every CropImpl call as the
 * callback, and each callback just forwards the result to the view. The constructor used decides
 * the first step, either loading an image from a path or dispatching an action id.
 */
package app.cropper.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.cropper.impl.CropImpl;
import app.cropper.impl.CropImpl.CropCallback;
import app.cropper.view.CropView;

import java.io.File;

public class CropPresenter implements CropCallback {

    public CropView view;
    public CropImpl impl;

    /**
     * Starts work at once: rotateFromPath runs before the constructor returns, so the view can get
     * onImageRotated during construction.
     */
    public CropPresenter(CropView view, CropImpl impl, String  path){
        if (view != null)this.view = view;else{new IllegalStateException("View must implement CropperView interface");}
        this.impl = impl;
        loadFromPath(path);
    }


    /**
     * Dispatches the action at once; with id 4 the view gets onFileReady before construction
     * finishes.
     */
    public CropPresenter(CropView view, CropImpl impl, int actionId){
        if (view != null)this.view = view;else{new IllegalStateException("View must implement CropperView interface");}
        this.impl = impl;
        dispatchAction(actionId);
    }


    public final void loadFromPath(String path){
        impl.rotateFromPath(this, path);
    }

    public final void dispatchAction(int actionId){
        impl.handleAction(this, actionId);
    }

    public void clearOutput(){
        impl.clearOutput();
    }

    public void rotateOutput(){
        impl.rotateOutput(this);
    }

    public void loadFromIntent(Intent intent){
        impl.loadFromIntent(this, intent);
    }

    /**
     * Releases the view so the presenter no longer holds the screen.
     */
    public void onDestroy() {
        view = null;
    }

    @Override
    public void onUriSaved(Uri resultUri) {
        view.onUriSaved(resultUri);
    }

    @Override
    public void onImageRotated(Bitmap bitmap) {
        view.onImageRotated(bitmap);
    }

    @Override
    public void onRotatedBitmap(Bitmap bitmap) {
        view.onRotatedBitmap(bitmap);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        view.onBitmapLoaded(bitmap);
    }

    @Override
    public void onRetake() {
        view.onRetake();
    }

    @Override
    public void onFileReady(File file) {
        view.onFileReady(file);
    }

    public void saveBitmap(Bitmap bitmapOriginal) {
        impl.saveCroppedBitmap(this, bitmapOriginal);
    }


}
