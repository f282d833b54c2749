package com.solveza.library.activity.detail;

/**
 * touch GestureType can be drag or zoom
 * 
 */
enum TouchMode
{
	NONE, // default GestureType to none
	DRAG, // drag GestureType
	ZOOM
	// zoom GestureType
}
