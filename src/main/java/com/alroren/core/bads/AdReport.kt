package com.alroren.core.bads

/**
 * What happened to a full-screen ad, handed to AdPresenter.AdListener.onAdClosed once the ad is
 * closed. No ad loads in this build, so none is ever made.
 */
class AdReport
