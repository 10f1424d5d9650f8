package com.ll.llgame.config;

/**
 * 测试模式配置
 */
public class TestModeConfig {

    /**
     * 是否允许通过本地设置（KEY_TEST_SWITCH_URL）切换测试/正式环境
     */
    public static boolean urlSwitchEnabled = true;

    /**
     * 当前是否为测试环境，由 ServerUrls.switchEnvironment 写入
     */
    public static boolean isTestEnv = false;
}
