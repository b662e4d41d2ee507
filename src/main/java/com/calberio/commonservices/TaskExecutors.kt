package com.calberio.commonservices

import java.util.concurrent.Executor

/**
 * Where the results of a screen's vision work are handled: [mainThread], the thread that may
 * touch its views. The detectors run on threads of their own.
 */
class TaskExecutors(val mainThread: Executor)
