package com.vdolrm.lrmutils.OpenSourceUtils.img;

/**
 * 图片加载的实现
 */
public interface OSIImageLoader {
}
