// Stand-in for GPUVideo-android's GL filter base class (an OpenGL shader program, which cannot run
// here). A plain class that names an effect; nothing is drawn.
package com.daasuu.gpuv.egl.filter;

/** An effect applied to video frames; this stand-in draws no effect. */
public class GlFilter {
}
