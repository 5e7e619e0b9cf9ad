package com.zalrerex.cloudlivepublish.model;

import io.reactivex.functions.Consumer;

class CourseModel$5  implements Consumer<Throwable> {
    private CourseModel.checkAllowedToLiveCallback callback;

    CourseModel$5(CourseModel model, CourseModel.checkAllowedToLiveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if(callback == null){
            return;
        }
        // The message may be null when the throwable carries none.
        callback.onNotAllowed(-10002, throwable.getMessage());
    }
}
