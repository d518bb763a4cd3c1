// Stand-in for lzy ImagePicker (not served by any registry): one picked image, passed between screens as Serializable.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public String mimeType;
    public long addTime;
}
