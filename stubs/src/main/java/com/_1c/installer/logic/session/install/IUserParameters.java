package com._1c.installer.logic.session.install;

/**
 * Stand-in for the installer logic module: the local user a product's services run as.
 */
public interface IUserParameters {
}
