/*
 * Plain data holder describing one video file; every field is public and mutable.
 */
package com.eltera.qingwenzhen.huanxin.domain;

public class VideoEntity {
    public String title;
    public String filePath;
    public int duration;
    public int size;
    public int ID;
}
