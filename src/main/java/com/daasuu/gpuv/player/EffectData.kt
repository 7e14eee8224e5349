/*
 * Pairs a GL filter with the start and end times where it applies.
 */
package com.daasuu.gpuv.player

import com.daasuu.gpuv.egl.filter.GlFilter

data class EffectData(var startTime: Long, var endTime: Long, val filter: GlFilter)
