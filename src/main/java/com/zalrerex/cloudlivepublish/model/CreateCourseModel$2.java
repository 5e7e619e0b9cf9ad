package com.zalrerex.cloudlivepublish.model;

import io.reactivex.functions.Consumer;

class CreateCourseModel$2  implements Consumer<Throwable> {
    private CreateCourseModel.addCourseCallback callback;

    CreateCourseModel$2(CreateCourseModel model, CreateCourseModel.addCourseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if(callback == null){
            return;
        }
        // Every error, including a thrown JSON parse error from the success consumer, maps to
        // -10002 with the fixed message.
        callback.createFailure(-10002, "创建课程失败");
    }
}
