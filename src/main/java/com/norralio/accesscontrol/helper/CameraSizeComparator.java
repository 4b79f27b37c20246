/*
 * Orders Camera.Size objects by width alone, ascending, for sorting lists of supported sizes.
 */
package com.norralio.accesscontrol.helper;

import android.hardware.Camera;

import java.util.Comparator;

public class  CameraSizeComparator implements Comparator{
	

	final CameraConfig owner;
	
	public CameraSizeComparator(CameraConfig owner){
		this.owner = owner;
	}
	
	 /**
	  * Heights are ignored, so 640x480 and 640x360 compare as equal and compare returns 0 for
	  * them.
	  */
	 public int compareSizes(Camera.Size a, Camera.Size b){
		      int aPixels = a.width;
		      int bPixels = b.width;
		      if (aPixels < bPixels) return -1;
		      if (aPixels > bPixels) return 1;
		      return 0;
		   }
		
	@Override
	public int compare(Object lhs, Object rhs){
		if(this.compareSizes((Camera.Size)lhs,(Camera.Size)rhs)==0) {
		        return 0;
		} else if(this.compareSizes((Camera.Size)lhs,(Camera.Size)rhs)>0) {
			return 1;
		} else {
			return -1;
		}
	}
}
