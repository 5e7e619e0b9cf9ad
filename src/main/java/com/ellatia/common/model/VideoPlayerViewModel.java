/*
 * VideoPlayerViewModel holds the video URL as observable LiveData, starting from an empty string
 * rather than null.
 */
package com.ellatia.common.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VideoPlayerViewModel extends ViewModel {

    public MutableLiveData<String> url = new MutableLiveData<>("");

}
