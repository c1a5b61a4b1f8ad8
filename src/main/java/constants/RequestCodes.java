/*
 * Request codes that tell the two storage permission results apart.
 */
package constants;

public class RequestCodes {

    public static final int READ_MEDIA_IMAGES_PERMISSION_CASE = 101;
    public static final int READ_EXTERNAL_STORAGE_PERMISSION_CASE = 102;
}
