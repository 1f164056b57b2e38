package com.evrovan.feedads.api.fileprovider;

import androidx.core.content.FileProvider;

/**
 * SDK自有的FileProvider实体类
 */

public class SGFileProvider extends FileProvider {
}
