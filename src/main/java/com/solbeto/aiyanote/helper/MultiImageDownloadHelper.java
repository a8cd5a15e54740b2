/*
 * Downloads several files at once with FileDownloader, each URL saved to the path with the same
 * index, and reports one combined result. The Builder collects URL and path pairs and checks that
 * the two lists are the same length. startDownload starts one task per pair and sends per-task
 * progress, success and failure to the listener. Every finished task, whether completed, failed or
 * warned, increments a shared counter. The final callback fires when that counter reaches the
 * number of URLs.
 */
package com.solbeto.aiyanote.helper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 多路图片下载帮助类
 * 
 * 使用示例:
 * <pre>
 * new MultiImageDownloadHelper.Builder()
 *      .addImage(imageUrl, path)
 *      .setListener(new MultiImageDownloadHelper.DownloadListener() {
 *          @Override
 *          public void onAllDownloadCompleted(List<String> successPaths, List<Integer> failedIndices) {
 *              // successPaths: 下载成功的文件路径列表
 *              // failedIndices: 下载失败的索引列表
 *          }
 *      })
 *      .start();
 * </pre>
 */
public class MultiImageDownloadHelper {
    
    private List<String> urlList;
    private List<String> pathList;
    
    /**
     * Counts finished tasks of any outcome; it is reset at the start of each startDownload.
     */
    private AtomicInteger completedCount;
    /**
     * Paths are added in the order tasks finish, not in URL order, so use failedIndices rather
     * than position here to tell which URLs failed.
     */
    private List<String> successPaths;
    private List<Integer> failedIndices;
    private DownloadListener listener;

    /**
     * 下载监听器接口
     */
    public interface DownloadListener {
        /**
         * 当所有下载任务完成时回调
         * @param successPaths 下载成功的文件路径列表
         * @param failedIndices 下载失败的索引列表
         */
        void onAllDownloadCompleted(List<String> successPaths, List<Integer> failedIndices);
        
        /**
         * 可选的：单个下载完成回调
         * @param index 任务索引
         * @param path 下载文件路径
         */
        default void onDownloadCompleted(int index, String path) {}

        default void onDownloadProgress(int index, int progress) {}

        /**
         * 可选的：单个下载失败回调
         * @param index 任务索引
         * @param e 错误信息
         */
        default void onDownloadFailed(int index, Throwable e) {}
    }

    private MultiImageDownloadHelper(Builder builder) {
        this.urlList = builder.urlList;
        this.pathList = builder.pathList;
        this.listener = builder.listener;
        this.completedCount = new AtomicInteger(0);
        this.successPaths = new ArrayList<>();
        this.failedIndices = new ArrayList<>();
    }

    /**
     * 开始下载所有图片
     */
    public void startDownload() {
        // With no URLs, the final callback runs at once with two empty lists, because no task
        // would ever reach checkAllCompleted.
        if (urlList.isEmpty()) {
            if (listener != null) {
                listener.onAllDownloadCompleted(new ArrayList<>(), new ArrayList<>());
            }
            return;
        }

        // Clearing these here lets the same helper be started again without mixing in counts from
        // an earlier run.
        completedCount.set(0);
        successPaths.clear();
        failedIndices.clear();

        // 为每个URL创建下载任务
        for (int i = 0; i < urlList.size(); i++) {
            // A per-iteration copy of i, captured by the listener so each callback reports its own
            // task index.
            int index = i;
            BaseDownloadTask task = FileDownloader.getImpl().create(urlList.get(i))
                    .setPath(pathList.get(i))
                    .setTag(i) // 使用索引作为标签
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFar, int total) {
                            // 等待下载
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFar, int total) {
                            // 进度更新
                            if (listener != null) {
                                // The 100L makes the multiplication use long, so large files do
                                // not overflow int; for example, soFar 512 and total 2048 give 25.
                                // An unknown total (0 or less) reports 0.
                                int progress = total > 0 ? (int) (soFar * 100L / total) : 0;
                                listener.onDownloadProgress(index, progress);
                            }
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // 下载完成
                            String path = task.getPath();
                            successPaths.add(path);
                            if (listener != null) {
                                listener.onDownloadCompleted(index, path);
                            }
                            checkAllCompleted();
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // 下载错误
                            failedIndices.add(index);
                            if (listener != null) {
                                listener.onDownloadFailed(index, e);
                            }
                            checkAllCompleted();
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFar, int total) {
                            // 暂停下载
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            // 警告
                            failedIndices.add(index);
                            checkAllCompleted();
                        }
                    });
            task.start();
        }
    }

    /**
     * 检查是否所有任务都已完成
     */
    private void checkAllCompleted() {
        // incrementAndGet makes exactly one call see the count equal to the URL total. For
        // example, with 3 URLs, 2 completed and 1 error, the third finished task triggers the
        // callback.
        if (completedCount.incrementAndGet() == urlList.size()) {
            if (listener != null) {
                // The listener receives copies, so later changes to the helper's lists do not
                // reach it.
                listener.onAllDownloadCompleted(
                    new ArrayList<>(successPaths), 
                    new ArrayList<>(failedIndices)
                );
            }
        }
    }

    /**
     * Builder模式构建器类
     */
    public static class Builder {
        /**
         * The two lists are index-aligned: entry i of pathList is the save path for entry i of
         * urlList.
         */
        private List<String> urlList = new ArrayList<>();
        private List<String> pathList = new ArrayList<>();
        private DownloadListener listener;

        public Builder() {}

        public Builder addImage(String url, String path) {
            urlList.add(url);
            pathList.add(path);
            return this;
        }

        /**
         * Unequal list sizes throw before anything is added, so the Builder's lists stay aligned.
         */
        public Builder addImages(List<String> urls, List<String> paths) {
            if (urls.size() != paths.size()) {
                throw new IllegalArgumentException("URL列表和保存路径列表大小不一致");
            }
            urlList.addAll(urls);
            pathList.addAll(paths);
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public MultiImageDownloadHelper build() {
            // Checks that the lists are still aligned before the helper is built; a mismatch
            // throws IllegalArgumentException.
            if (urlList.size() != pathList.size()) {
                throw new IllegalArgumentException("URL数量和保存路径数量不一致");
            }
            return new MultiImageDownloadHelper(this);
        }

        /**
         * Builds the helper and starts it in one step; the helper itself is not returned, so there
         * is no handle to start it again.
         */
        public void start() {
            MultiImageDownloadHelper helper = this.build();
            helper.startDownload();
        }
    }
}
