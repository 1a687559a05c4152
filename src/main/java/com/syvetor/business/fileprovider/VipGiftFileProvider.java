package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用自己的 FileProvider (单独子类, 避免与其他库声明的 FileProvider 冲突)
 * 通过继承的 getUriForFile(context, authority, file) 生成 content:// 地址
 */
public class VipGiftFileProvider extends FileProvider {
}
