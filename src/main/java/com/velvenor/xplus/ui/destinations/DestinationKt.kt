package com.velvenor.xplus.ui.destinations
