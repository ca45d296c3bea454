/*
 * Declares a nested callback that receives the integer id of a clicked item.
 */
package com.valrivia.onlinefmradio.slidemenu;

public interface SlideMenuInterface {

	public interface OnSlideMenuItemClickListener {

		void onSlideMenuItemClick(int itemId);

	}

}
