package com.ellatia.common.model;

import com.ellatia.common.entity.response.ImUserInfo;

/** The chat account of the one to talk to (mtop.im.getChatUserIMInfo). */
public class ChatUser extends ImUserInfo {
}
