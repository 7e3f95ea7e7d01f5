/*
 * Converts between a fling's initial velocity and the distance it travels, using a spline
 * deceleration model. The model is built from the platform scroll friction, screen density and a
 * physical coefficient. getSplineFlingDistance computes distance =
 * friction·coeff·exp(rate/(rate−1)·ln(0.35·|v|/(friction·coeff))), and getVelocityByDistance
 * solves that equation back for |v|. All constants are fixed once in the static initializer, which
 * reads the application's display metrics, so BaseApplication must be ready before first use.
 */
package com.dorrotor.evaluation.v2.learn.main.widget;

import android.view.ViewConfiguration;

import com.dorrotor.base_lib.base.BaseApplication;

public class ComputeDistance {
    // 滑动偏移计算所需参数
    static float mPpi;
    private static final float INFLEXION = 0.35f;
    private static final float mFlingFriction = ViewConfiguration.getScrollFriction();
    /**
     * ln 0.78 / ln 0.9 is about 2.358, so rate/(rate−1) is about 1.74, and distance grows roughly
     * as |v| to the power 1.74.
     */
    private static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));

    // 物理粘性常量
    private static final float mPhysicalCoeff;

    static {
        // Density times 160 gives pixels per inch, because a density of 1 corresponds to 160 dpi.
        mPpi = BaseApplication.get().getApplicationContext().getResources().getDisplayMetrics().density * 160.0f;
        // 386.0878 = 重力加速度换算为 inch/s²
        mPhysicalCoeff = mPpi * 386.0878f * 0.84f;
    }


    /**
     * 获取 双阶滑动飞行减速曲线计算方法
     */
    private static double getSplineDeceleration(int velocity) {
        // With velocity 0 the log argument is 0 and the result is negative infinity, so the fling
        // distance evaluates to exp(−∞) = 0.
        return Math.log(INFLEXION * Math.abs(velocity) / (mFlingFriction * mPhysicalCoeff));
    }

    /**
     * 根据距离计算减速曲线系数
     */
    private static double getSplineDecelerationByDistance(double distance) {
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        return decelMinusOne * Math.log(distance / (mFlingFriction * mPhysicalCoeff)) / DECELERATION_RATE;
    }

    /**
     * 根据初速度获取滑动距离
     */
    public static double getSplineFlingDistance(int velocity) {
        final double l = getSplineDeceleration(velocity);
        // 总共位移
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        final double totalDistance = mFlingFriction * mPhysicalCoeff
                * Math.exp(DECELERATION_RATE / decelMinusOne * l);
        return totalDistance;
    }

    /**
     * 根据距离计算初速度
     */
    public static int getVelocityByDistance(double distance) {
        double l = getSplineDecelerationByDistance(distance);
        double v = Math.exp(l) * mFlingFriction * mPhysicalCoeff / INFLEXION;
        // Distance 0 gives ln 0 = −∞ and so velocity 0. A negative distance gives NaN, which the
        // int cast turns into 0. The cast truncates toward zero.
        return Math.abs((int) v);
    }
}
