/*
 * Event object carrying one photo path string, set once by its constructor.
 */
package com.eltera.lib_base.base_eventbuss;

public class TakeAPhotoEvent {
    private String path;

    public String getPhotoPath(){
        return path;
    }

    public TakeAPhotoEvent(String path){
        this.path = path;
    }
}
