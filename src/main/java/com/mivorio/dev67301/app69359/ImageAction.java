package com.mivorio.dev67301.app69359;

/**
 * A plain enum of image operation kinds, with no fields or behavior.
 */
public enum ImageAction {
    	Center,
    	Move,
    	Zoom,	
    	Layout,	
    	Reset
}
