// Part of the stand-in for the GPUVideo-android composer (see GPUMp4Composer.java beside it): the
// handle an export keeps to cancel a running composition.
package com.daasuu.gpuv.composer;

/** A running composition that can be cancelled. */
public abstract class BaseComposer {
    public abstract void cancel();
}
