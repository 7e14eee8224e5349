/*
 * Fills a viewport with a solid color or a two- or three-stop linear gradient through an OpenGL ES
 * 2.0 program whose fragment shader is embedded as a string. initProgram compiles and links the
 * shaders and must run with a current GL context before any draw. setBackgroundComposer copies the
 * mode, colors, stop count and fractional endpoints, and setResolution supplies the pixel size.
 * Each draw uploads these as uniforms, returns early for mode 0, then binds the inherited vertex
 * and texture coordinate buffers and draws them as triangles.
 */
package com.daasuu.gpuv.drawer

import android.opengl.GLES20
import com.daasuu.gpuv.composer.IBackgroundComposer
import com.daasuu.gpuv.composer.Size

class BackgroundDrawer() : BaseDrawer() {
    /**
     * Mode 0 makes both draw methods return without drawing; 1 is a solid color, 3 is a linear
     * gradient, and any other nonzero value takes the shader's radial branch.
     */
    private var backgroundMode = 0
    private var backgroundColor1 = 0
    private var backgroundColorMid = 0
    private var backgroundColor2 = 0
    /**
     * Expected to be 2 or 3; any value other than 2 makes uploadUniforms send a middle color and
     * the end color separately.
     */
    private var gradientStops = 0

    /**
     * Fractions of the viewport, scaled to pixels at upload; e.g. (0.5, 0) on a 1080x1920 viewport
     * becomes (540, 0).
     */
    private var gradientStart = Pair(0.0f, 0.0f)
    private var gradientEnd = Pair(0.0f, 0.0f)

    // dynamically set it.
    var width = 0
    /**
     * Both stay 0 until setResolution or a direct assignment; until then both gradient endpoints
     * collapse to the origin.
     */
    var height = 0

    /**
     * Uses whatever viewport is already current; uploading uniforms first means mode 0 exits
     * before any attribute state changes.
     */
    override fun draw() {
        if (!uploadUniforms()) {
            return
        }

        GLES20.glUseProgram(getProgramHandle())

        // These locations match the 0 and 1 bound by linkProgram; each buffer is rewound so
        // reading starts at its first element, with 3 floats per position and 2 per texture
        // coordinate, tightly packed.
        setPositionHandle(GLES20.glGetAttribLocation(getProgramHandle(), "a_Position"))
        setTexCoordHandle(GLES20.glGetAttribLocation(getProgramHandle(), "a_TexCoordinate"))
        getVertexBuffer().position(0)
        GLES20.glVertexAttribPointer(
            getPositionHandle(), 3, GLES20.GL_FLOAT, false,
            0, getVertexBuffer()
        )
        GLES20.glEnableVertexAttribArray(
            getPositionHandle()
        )

        getTexCoordBuffer().position(0)
        GLES20.glVertexAttribPointer(
            getTexCoordHandle(), 2, GLES20.GL_FLOAT, false,
            0, getTexCoordBuffer()
        )
        GLES20.glEnableVertexAttribArray(
            getTexCoordHandle()
        )

        // The vertex count is the float count divided by 3, e.g. 18 floats give 6 vertices, or two
        // triangles; glFinish then blocks until the GPU has executed everything queued.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, getVertices().size / 3)
        GLES20.glFinish()
    }

    /**
     * The width and height parameters shadow the fields and only set glViewport; the resolution
     * uniform and gradient scaling still use the fields.
     */
    override fun drawWithViewport(width: Int, height: Int, x: Int, y: Int) {
        if (!uploadUniforms()) {
            return
        }

        GLES20.glUseProgram(getProgramHandle())
        GLES20.glViewport(x, y, width, height)
        setPositionHandle(GLES20.glGetAttribLocation(getProgramHandle(), "a_Position"))
        setTexCoordHandle(GLES20.glGetAttribLocation(getProgramHandle(), "a_TexCoordinate"))

        getVertexBuffer().position(0)
        GLES20.glVertexAttribPointer(
            getPositionHandle(), 3, GLES20.GL_FLOAT, false,
            0, getVertexBuffer()
        )
        GLES20.glEnableVertexAttribArray(
            getPositionHandle()
        )

        getTexCoordBuffer().position(0)
        GLES20.glVertexAttribPointer(
            getTexCoordHandle(), 2, GLES20.GL_FLOAT, false,
            0, getTexCoordBuffer()
        )
        GLES20.glEnableVertexAttribArray(
            getTexCoordHandle()
        )

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, getVertices().size / 3)
        GLES20.glFinish()
    }

    /**
     * Returns false for mode 0 without touching GL; otherwise sends resolution, mode, colors, stop
     * count and pixel endpoints to the program, looking up each uniform location by name on every
     * call.
     */
    private fun uploadUniforms(): Boolean {

        if (backgroundMode == 0) return false
        GLES20.glUseProgram(getProgramHandle())
        GLES20.glUniform2f(
            GLES20.glGetUniformLocation(getProgramHandle(), "resolution"),
            width * 1f,
            height * 1f
        )
        GLES20.glUniform1i(GLES20.glGetUniformLocation(getProgramHandle(), "backgroundMode"), backgroundMode)

        val floatArrayBg1 = colorToFloatArray(backgroundColor1)

        GLES20.glUniform4f(
            GLES20.glGetUniformLocation(getProgramHandle(), "backgroundColor1"),
            floatArrayBg1[0],
            floatArrayBg1[1],
            floatArrayBg1[2],
            floatArrayBg1[3]
        )


        // With two stops the end color goes into backgroundColor2; otherwise the middle color goes
        // there and the end color goes into backgroundColor3, matching the order of the shader's
        // colors array.
        if (gradientStops == 2) {
            val floatArrayBg2 = colorToFloatArray(backgroundColor2)

            GLES20.glUniform4f(
                GLES20.glGetUniformLocation(getProgramHandle(), "backgroundColor2"),
                floatArrayBg2[0],
                floatArrayBg2[1],
                floatArrayBg2[2],
                floatArrayBg2[3]
            )
        } else {
            val floatArrayBg2Mid = colorToFloatArray(backgroundColorMid)

            GLES20.glUniform4f(
                GLES20.glGetUniformLocation(getProgramHandle(), "backgroundColor2"),
                floatArrayBg2Mid[0],
                floatArrayBg2Mid[1],
                floatArrayBg2Mid[2],
                floatArrayBg2Mid[3]
            )


            val floatArrayBg2 = colorToFloatArray(backgroundColor2)


            GLES20.glUniform4f(
                GLES20.glGetUniformLocation(getProgramHandle(), "backgroundColor3"),
                floatArrayBg2[0],
                floatArrayBg2[1],
                floatArrayBg2[2],
                floatArrayBg2[3]
            )

        }

        GLES20.glUniform1i(GLES20.glGetUniformLocation(getProgramHandle(), "gradientStops"), gradientStops)

        // The shader measures y from the top by flipping gl_FragCoord.y against resolution.y, so
        // endpoint fractions count from the top edge.
        GLES20.glUniform2f(
            GLES20.glGetUniformLocation(getProgramHandle(), "linearGradientStartPos"),
            gradientStart.first * width,
            gradientStart.second * height
        )

        GLES20.glUniform2f(
            GLES20.glGetUniformLocation(getProgramHandle(), "linearGradientEndPos"),
            gradientEnd.first * width,
            gradientEnd.second * height
        )

        return true
    }

    /**
     * Mode 1 returns backgroundColor1. Mode 3 rotates the fragment position by the start-to-end
     * angle, projects it onto that axis and smoothsteps between evenly spaced stops, e.g. three
     * stops at 0, 0.5 and 1 of the length. Other nonzero modes mix backgroundColor1 and
     * backgroundColor2 by distance from radial_gradient_center in 0..1 coordinates, and mode 0
     * gives transparent black.
     */
    override fun getFragmentShader(): String {
        return "precision mediump float;\nuniform sampler2D u_Texture;\nvarying vec2 v_TexCoordinate;\n\nuniform int backgroundMode;\nuniform vec2 linearGradientStartPos; // = vec2(0.0, 0.0)\nuniform vec2 linearGradientEndPos; // = vec2(1.0, 1.0)\nuniform vec2 radial_gradient_center; // = vec2(1.0, 1.0)\nuniform vec4 backgroundColor1;\nuniform vec4 backgroundColor2;\nuniform vec4 backgroundColor3;\nuniform int gradientStops; //\nuniform vec2 resolution;\nconst int backgroundModeNone = 0;\nconst int backgroundModeColor = 1;\nconst int backgroundModeRadialGradient = 2;\nconst int backgroundModeLinearGradient = 3;\n\nvec4 getLinearGradient(vec2 uv2) {\n  // define colors and stops\n  int num_stops = gradientStops;\n  float stops[3];\n  vec4 colors[3];\n  for (int i = 0; i < gradientStops; i++) {\n    stops[i] = 1.0/(float(gradientStops-1)) * float(i);\n  }\n  vec2 uv = (uv2 / resolution.xy);\n  uv.y = (uv.y - 1.0) * -1.0;\n  uv.x = gl_FragCoord.x;  uv.y = resolution.y - gl_FragCoord.y;\n  float alpha = atan(\n    linearGradientEndPos.y - linearGradientStartPos.y,\n    linearGradientEndPos.x - linearGradientStartPos.x\n  ); // this is the angle of the gradient in rad\n\n  float gradient_startpos_rotated_x = linearGradientStartPos.x * cos(-alpha) - linearGradientStartPos.y * sin(-alpha);\n  float gradient_endpos_rotated_x = linearGradientEndPos.x * cos(-alpha) - linearGradientEndPos.y * sin(-alpha);\n  float len = gradient_endpos_rotated_x - gradient_startpos_rotated_x;\n  float x_loc_rotated = uv.x * cos(-alpha) - uv.y * sin(-alpha);\n  colors[0] = backgroundColor1;\n  colors[1] = backgroundColor2;\n  if (gradientStops == 3)\n    colors[2] = backgroundColor3;\n  vec4 fragColor = mix(colors[0], colors[1], smoothstep(\n    gradient_startpos_rotated_x + stops[0] * len,\n    gradient_startpos_rotated_x + stops[1] * len,\n    x_loc_rotated\n  ));\n  for (int i = 1; i < 3 - 1; i++) {\n            if (i < num_stops - 1) {\n                fragColor = mix(fragColor, colors[i + 1], smoothstep(\n                    gradient_startpos_rotated_x + stops[i] * len,\n                    gradient_startpos_rotated_x + stops[i + 1] * len,\n                    x_loc_rotated\n                ));\n            } else { break; }\n        }\n\n  return fragColor;\n}\n\n\nvec4 getBackgroundColor() {\nif(backgroundMode == backgroundModeColor)\n  return backgroundColor1;\nif (backgroundMode == backgroundModeLinearGradient) {\n  return getLinearGradient(gl_FragCoord.xy);\n}\nvec2 st = gl_FragCoord.xy/resolution.xy;\n  \n    vec3 colorFrom = vec3(backgroundColor1);\n    vec3 colorTo = vec3(backgroundColor2);\n  \n    float mixValue = distance(st,radial_gradient_center);\n    \n    vec3 color = mix(colorTo,colorFrom,mixValue);\n    \n    return vec4(color,1.0);\n\n}\n\nvoid main()                    \t\t\n{\n if (false) {\n  gl_FragColor = vec4(1.0,0.0,0.0,1.0);\n  return;}  if (backgroundMode != backgroundModeNone) {\n    vec4 backgroundColorBlend = getBackgroundColor();\n    gl_FragColor = backgroundColorBlend;\n    return;\n  }\n    gl_FragColor = vec4(0.0);\n}   "
    }

    /**
     * Unpacks an ARGB int into RGBA floats in 0..1 for glUniform4f; e.g. 0x80FF0000 gives (1, 0,
     * 0, about 0.502). Masking after each shift keeps alpha right for negative ints.
     */
    fun colorToFloatArray(color: Int): FloatArray {
        return floatArrayOf(
            (color shr 16 and 0xFF) / 255.0f,  // Red
            (color shr 8 and 0xFF) / 255.0f,   // Green
            (color and 0xFF) / 255.0f,         // Blue
            (color shr 24 and 0xFF) / 255.0f   // Alpha
        )
    }

    /**
     * On a failed compile the shader is deleted, and both that case and a zero handle throw
     * RuntimeException.
     */
    fun compileShader(type: Int, shaderCode: String?): Int {
        var shader = GLES20.glCreateShader(type)
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode)
            GLES20.glCompileShader(shader)
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(shader)
                shader = 0
            }
        }
        if (shader == 0) {
            throw RuntimeException("Error creating shader.")
        }
        return shader
    }

    /**
     * Binds each attrs name to its array index before linking, so initProgram puts a_Position at 0
     * and a_TexCoordinate at 1; a failed link deletes the program and throws.
     */
    fun linkProgram(vertexShader: Int, fragmentShader: Int, attrs: Array<String>?): Int {
        var program = GLES20.glCreateProgram()
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            if (attrs != null) {
                attrs.indices.forEach {
                    GLES20.glBindAttribLocation(program, it, attrs[it])
                }
            }
            GLES20.glLinkProgram(program)
            val linkStatus = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
            if (linkStatus[0] == 0) {
                GLES20.glDeleteProgram(program)
                program = 0
            }
        }
        if (program == 0) {
            throw RuntimeException("Error creating program.")
        }
        return program
    }

    /**
     * Needs a current GL context; stores the shader and program handles through the inherited
     * setters that draw reads back.
     */
    fun initProgram() {
        val vertexShader = this.getVertexShader()
        val fragmentShader = this.getFragmentShader()
        setVertexShaderHandle(compileShader(GLES20.GL_VERTEX_SHADER, vertexShader))
        setFragmentShaderHandle(compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader))
        setProgramHandle(
            linkProgram(
                getVertexShaderHandle(), getFragmentShaderHandle(),
                arrayOf("a_Position", "a_TexCoordinate")
            )
        )
    }

    /**
     * Mode 0 returns early and leaves earlier colors and endpoints in place, which uploadUniforms
     * never sends for that mode.
     */
    fun setBackgroundComposer(bg: IBackgroundComposer) {
        backgroundMode = bg.backgroundModeComposer

        if (backgroundMode == 0) return

        gradientStops = bg.gradientStopComposer
        backgroundColor1 = bg.colorComposerFrom

        if (gradientStops == 2) {
            backgroundColor2 = bg.colorComposerTo
        } else {
            backgroundColorMid = bg.colorComposerMid
            backgroundColor2 = bg.colorComposerTo
        }

        gradientStart = bg.gradientStartComposer
        gradientEnd = bg.gradientEndComposer
    }

    /**
     * Only stores the size for the next upload; the glUseProgram call needs a valid program and
     * context but sends no uniforms.
     */
    fun setResolution(reso: Size) {
        width = reso.width
        height = reso.height
        GLES20.glUseProgram(getProgramHandle())
    }


}
