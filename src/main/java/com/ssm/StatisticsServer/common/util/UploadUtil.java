/*
 * Stores an uploaded image at a given path. The two upload methods follow the same steps: reject a
 * blank original filename, then check its ending against five image suffixes, delete any file at
 * the path, create the parent directories, and transfer the upload. uploadImg reports the outcome
 * as a BaseResponse carrying ConstantUtil codes, and uploadImage reports it as a boolean.
 */
package com.ssm.StatisticsServer.common.util;

import com.ssm.StatisticsServer.common.base.BaseResponse;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;

/**
 * 上传相关工具类
 */
public class UploadUtil {

    private static final Logger log = Logger.getLogger(UploadUtil.class);

    /**
     * 上传图片
     *
     * @param multipartFile
     * @param path
     */
    public static BaseResponse uploadImg(MultipartFile multipartFile, String path) throws Exception {
        // On success this default response is returned unchanged; every failure replaces it with a
        // coded one.
        BaseResponse baseResponse = new BaseResponse();
        String fileName = multipartFile.getOriginalFilename();
        if (StringUtils.isNotBlank(fileName)) {
            // endsWith is case-sensitive, so a name like "photo.JPG" matches none of the suffixes
            // and is rejected.
            if (!(fileName.endsWith("jpeg")) && !(fileName.endsWith("bmp")) && !(fileName.endsWith("jpg")) &&
                    !(fileName.endsWith("png")) && !(fileName.endsWith("gif"))) {
                baseResponse = new BaseResponse(ConstantUtil.CODE_UPLOAD_FORMAT_ERROR, ConstantUtil
                        .MSG_UPLOAD_FORMAT_ERROR);
                return baseResponse;
            }

            //删除已经存在的文件
            deleteFile(path);
            File file = new File(path);
            if (!file.exists()) {
                // getAbsoluteFile gives a relative path a parent directory, so missing directories
                // can be created before the transfer.
                file.getAbsoluteFile().getParentFile().mkdirs();
            }
            try {
                // Any exception from writing the upload is logged and turned into the
                // upload-failure response instead of being thrown.
                multipartFile.transferTo(file);
            } catch (Exception e) {
                log.error("上传失败！方法：uploadImg", e);
                baseResponse = new BaseResponse(ConstantUtil.CODE_UPLOAD_FAIL, ConstantUtil.MSG_UPLOAD_FAIL);
                return baseResponse;
            }
        } else {
            // A blank or null original filename is reported as a missing file.
            baseResponse = new BaseResponse(ConstantUtil.CODE_FILE_NULL, ConstantUtil.MSG_FILE_NULL);
            return baseResponse;
        }


        return baseResponse;
    }

    /**
     * Follows the same steps as uploadImg but returns false for every failure, and it logs only
     * the exception message.
     */
    public static boolean uploadImage(MultipartFile multipartFile, String path) throws Exception {

        String fileName = multipartFile.getOriginalFilename();
        if (StringUtils.isNotBlank(fileName)) {
            if (!(fileName.endsWith("jpeg")) && !(fileName.endsWith("bmp")) && !(fileName.endsWith("jpg")) &&
                    !(fileName.endsWith("png")) && !(fileName.endsWith("gif")))
                return false;
            deleteFile(path);
            File file = new File(path);
            if (!file.exists()) {
                file.getAbsoluteFile().getParentFile().mkdirs();
            }
            try {
                multipartFile.transferTo(file);
            } catch (Exception e) {
                log.error("上传失败！方法：uploadImg" + e.getMessage());
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @return
     */
    public static boolean deleteFile(String filePath) {
        // Returns true only when a regular file existed and File.delete succeeded; a missing path
        // or a directory gives false.
        boolean flag = false;
        File file = new File(filePath);
        if (!file.exists()) {
            return flag;
        }
        if (file.isFile()) {
            flag = file.delete();
            return flag;
        }
        return flag;
    }


}
