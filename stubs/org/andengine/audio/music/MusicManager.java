/* Stand-in for AndEngine GLES2, which no registry serves: each Music holds its own MediaPlayer
 * here, so there is nothing to manage. */
package org.andengine.audio.music;

/**
 * Empty, unlike AndEngine's, which keeps every Music it was given.
 */
public class MusicManager {
}
