package com.zalrerex.cloudlivepublish.model;

import io.reactivex.functions.Consumer;

class CourseModel$8  implements Consumer<Throwable> {
    private CourseModel.initCourseCallback callback;

    CourseModel$8(CourseModel model, CourseModel.initCourseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if(callback == null){
            return;
        }
        // Request and JSON parse errors both arrive here as -10002.
        callback.onFailure(-10002, throwable.getMessage());
    }
}
