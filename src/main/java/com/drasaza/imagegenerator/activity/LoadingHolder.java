/*
 * Holds one Owner; an Owner subclass supplies onRetry and keeps the loadingImage flag.
 */
package com.drasaza.imagegenerator.activity;

/**
 * A screen that loads an image behind an ad flow; HolderRef's flow listener retries the load when
 * the flow ends.
 */
public class LoadingHolder {
    public Owner owner;

    public abstract static class Owner {
        public boolean loadingImage;

        public abstract void onRetry();
    }
}
