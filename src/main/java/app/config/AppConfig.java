/*
 * Holds app-wide settings as static fields that are read without an instance. The final fields
 * cannot be reassigned, though the elements of the two id arrays still can. The other public
 * fields can be changed by any code, and the password flag is read only through its getter.
 */
package app.config;

import com.game.proto.ImageProtos;

/**
 * 应用配置文件类
 */
public class AppConfig {

    public static String sdkVersion;

    /**
     * 实际打包渠道id
     */
    public static final ImageProtos.PlatformId channelType = ImageProtos.PlatformId.PI_LiuMaoShouYou;
    /**
     * app id
     */
    public static int appId = 244911;

    /**
     * 支持的游戏平台id数组
     */
    public static final int[] supportedIds = new int[]
            {
                    1, 2, 3
            };

    public static String appName;

    public static final int[] levelIds = new int[]
            {
                    1, 2, 5, 7, 9, 10
            };

    /**
     * 跳过版本检查
     */
    public static boolean skipUpdate = false;

    /**
     * 新用户登录后是否去设置登录密码
     */
    private static boolean setPasswordEnabled = true;

    public static boolean isSetPasswordEnabled() {
        return setPasswordEnabled;
    }
}
