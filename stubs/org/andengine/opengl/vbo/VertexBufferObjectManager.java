/* Stand-in for AndEngine GLES2, which no registry serves: there are no vertex buffers here. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
