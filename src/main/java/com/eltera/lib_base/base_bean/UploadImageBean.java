/*
 * Upload-image response: BaseBean's head plus a body holding the file's full address and its
 * server-side path.
 */
package com.eltera.lib_base.base_bean;

/**
 * 上传图片返回：fileurl 为完整地址，filepath 为之后提交给服务器的路径
 */
public class UploadImageBean extends BaseBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * Prints only the body, not BaseBean's head, because it does not call super.toString().
     */
    @Override
    public String toString() {
        return "UploadImageBean{" +
                "body=" + body +
                '}';
    }

    public static class BodyBean {

        private String fileurl;
        /**
         * This path, not fileurl, is the value to submit back to the server later.
         */
        private String filepath;

        public String getFileurl() {
            return fileurl;
        }

        public String getFilepath() {
            return filepath;
        }

        @Override
        public String toString() {
            return "BodyBean{" +
                    "fileurl='" + fileurl + '\'' +
                    ", filepath='" + filepath + '\'' +
                    '}';
        }
    }
}
