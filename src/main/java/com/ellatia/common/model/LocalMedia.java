package com.ellatia.common.model;

/**
 * A picked media item as the picker puts it in a result intent ("extra_result_media"); it is the
 * picker's own LocalMedia under this package's name.
 */
public class LocalMedia extends com.luck.picture.lib.entity.LocalMedia {
}
