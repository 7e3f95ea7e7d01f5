/*
 * Art box level 1 view and presenter contracts; both only extend the series level 1 contracts.
 */
package com.ralvavan.artbox.learn.level1

import com.dorrotor.alnefen.learn.state1.SeriesLevel1Contract

interface ArtBoxLevel1Contract {
    interface IArtBoxLevel1View : SeriesLevel1Contract.ISeriesLevel1View
    interface IArtBoxLevel1Presenter : SeriesLevel1Contract.ISeriesLevel1Presenter
}
