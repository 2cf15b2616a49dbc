/*
 * Lets elements report a size that batch policies add up.
 */
package com.soltefen.mobile.event.process;

public interface Sizeable {

     int sizeOf(); 

}
