/*
 * Callback contract that gives a string result with its request code.
 */
package com.torlaria.cppprowess;

public interface ServiceExcecuted {

    public void onResult(String result,int reqCode)   ;
}
