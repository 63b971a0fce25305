package com.selvivo.sdk.SDKMgr;

import androidx.core.content.FileProvider;

/**
 * 用于处理文件路径与content路径转换，用于跨进程文件使用
 */
public class SDKFileProvider extends FileProvider {
}
