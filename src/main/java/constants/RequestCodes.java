package constants;

public class RequestCodes {

    public static final int EXTERNAL_READ_WRITE_PERMISSION_CASE = 101;
    public static final int CAMERA_PERMISSION_CASE = 102;
}
