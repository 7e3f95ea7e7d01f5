package com.dorrotor.base_lib.net.alnefen.pinda.level2;

import androidx.annotation.Keep;

@Keep
public class ArtBoxTeacherUnReadMessageBean {
}
