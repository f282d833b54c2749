package com.solveza.library.activity.detail;

/**
 * touch mode can be drag or zoom
 * 
 */
enum TouchMode
{
	NONE, // default mode, no gesture
	DRAG, // drag mode
	ZOOM
	// zoom mode
}
